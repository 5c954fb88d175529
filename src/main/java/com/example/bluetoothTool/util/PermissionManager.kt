/*
 * Answers permission checks from an in-memory, process-wide set of names reported as granted, or
 * from the system. onPermissionsGranted fills the set. isPermissionGranted accepts either a
 * recorded name or a live system grant. isAllPermissionGranted rechecks every recorded name
 * against the system.
 */
package com.example.bluetoothTool.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionManager {
    // 已授予权限的集合
    private val grantedPermissions = mutableSetOf<String>()

    /**
     * 检查单个权限是否已授予
     * @param context 上下文
     * @param permission 权限名称（如 Manifest.permission.CAMERA）
     * @return 是否已授予
     */
    fun isPermissionGranted(context: Context,permission: String): Boolean {
        // A recorded name returns true without asking the system; otherwise ContextCompat queries
        // the current grant state.
        return grantedPermissions.contains(permission) ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检查所有已记录的权限是否都已授予
     * @param context 上下文
     * @return 是否所有权限都已授予
     */
    fun isAllPermissionGranted(context: Context): Boolean {
        // With nothing recorded the answer is true, so calling this before any
        // onPermissionsGranted reports success.
        if(grantedPermissions.isEmpty()){
            return true
        }
        for (permission in grantedPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 当权限被授予时调用此方法注册
     * @param permissions 权限名称
     */
    fun onPermissionsGranted(permissions: Array<String>) {
        // The set ignores duplicates, so reporting the same permission twice stores it once.
        permissions.forEach { p -> grantedPermissions.add(p) }
    }

}
