// Stand-in for the Baidu Map SDK's RoutePlanSearch (com.baidu.mapapi.search.route): named as a field type only; no member is called.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
}
