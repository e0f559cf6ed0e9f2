// Stand-in for the device-center SDK's list of chained tasks.
package com.aliyun.alink.business.devicecenter;

import java.util.ArrayList;

public class ChainList<T> extends ArrayList<T> {
}
