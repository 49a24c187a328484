package com.ue.projects.framework.uemenu.conectivity;

/**
 * Tells the menu which mobile services the device has, so MenuParser can pick the Huawei url of
 * an item on devices with Huawei services only.
 */
public interface MobileServiceInterface {
    /**
     * The two flags are independent: a device may report both, only one or neither.
     */
    boolean isGoogleServices();

    boolean isHuaweiServices();
}
