// Stand-in for the map SDK's drawn polyline (com.baidu.mapapi.map.Polyline); the code only names the type.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
