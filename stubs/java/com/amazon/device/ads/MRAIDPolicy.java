// Stand-in for the Amazon Publisher Services ads SDK's MRAIDPolicy (the SDK is not served).
package com.amazon.device.ads;

public enum MRAIDPolicy {
    AUTO_DETECT, DFP, MOPUB, CUSTOM, NONE
}
