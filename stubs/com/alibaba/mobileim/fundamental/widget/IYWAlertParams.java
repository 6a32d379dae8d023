// Stand-in for Alibaba OpenIM's IYWAlertParams: what a kit dialog would show.
package com.alibaba.mobileim.fundamental.widget;

public interface IYWAlertParams {
}
