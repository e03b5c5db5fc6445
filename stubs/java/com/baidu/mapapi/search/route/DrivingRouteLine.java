// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.DrivingRouteLine: one planned route.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
}
