// Stand-in for the Baidu SDK class Circle, written from the app's calls.
package com.baidu.mapapi.map;

public class Circle extends Overlay {
}
