// Stand-in for Flutter's engine, a host that is not rebuilt here: a plain object that plugins
// keep their registrations against.
package io.flutter.embedding.engine

/**
 * Needs no Context, unlike Flutter's.
 */
class FlutterEngine
