// Stand-in for the Flutter embedding's accessibility message handler under its scrambled name: a is its bridge.
package io.flutter.view;

public final class a_2 {
    public Object a;
}
