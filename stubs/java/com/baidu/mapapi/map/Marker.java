// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker: a marker on the map (none is ever
// drawn here).
package com.baidu.mapapi.map;

public class Marker {
}
