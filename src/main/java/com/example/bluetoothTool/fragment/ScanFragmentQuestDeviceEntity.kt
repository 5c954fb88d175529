/*
 * Asks mSqLiteOperation to process the current device entity's device, test time, version and
 * type. Nothing happens when there is no entity or when its type is one of four excluded codes.
 */
package com.example.bluetoothTool.fragment

internal fun ScanFragment.questDeviceEntity() {
    // The property is copied into a local first, so the null check and later reads all see the
    // same entity.
    val entity = mdeviceEntity
    if (entity != null) {
        // Device types 04, 05, 12 and 08 are not queried
        if (entity.type != "04" &&
            entity.type != "05" &&
            entity.type != "12" &&
            entity.type != "08"
        ) {
            mSqLiteOperation!!.questDeal(entity.device, entity.testTime, entity.version, entity.type)
        }
    }
}
