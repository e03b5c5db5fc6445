// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.WalkingRouteLine: one planned route.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine {
}
