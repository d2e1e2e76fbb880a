// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine: it only holds the Dart executor,
// whose binary messenger carries the channels.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
