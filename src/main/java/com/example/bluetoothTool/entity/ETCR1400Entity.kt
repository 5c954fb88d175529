/*
 * Holds one test record as a serializable value with paired left and right string readings (V,
 * Zx_I, Dk_I, R, Dk), a result string, an integer id, a test-mode string and a boolean mode flag.
 * Strings default to null, id to 0 and mode to false, so a blank instance can be created and
 * filled field by field. Equality, hash and text form are written by hand over all fourteen
 * fields. Because every field is a var, changing any field after the record is stored in a
 * hash-based collection changes its hash.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class ETCR1400Entity(
    var mLeft_V: String? = null,
    var mRight_V: String? = null,
    var mLeftZx_I: String? = null,
    var mRightZx_I: String? = null,
    var mLeftDk_I: String? = null,
    var mRightDk_I: String? = null,
    var mLeft_R: String? = null,
    var mRight_R: String? = null,
    var mLeft_Dk: String? = null,
    var mRight_Dk: String? = null,
    var mResult: String? = null,
    var id: Int = 0,
    var mTestMode: String? = null,
    var mode: Boolean = false
) : Serializable {
    /**
     * Compares fields in declaration order and returns false at the first mismatch; a null string
     * matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ETCR1400Entity) {
            return false
        }
        if (mLeft_V != other.mLeft_V) {
            return false
        }
        if (mRight_V != other.mRight_V) {
            return false
        }
        if (mLeftZx_I != other.mLeftZx_I) {
            return false
        }
        if (mRightZx_I != other.mRightZx_I) {
            return false
        }
        if (mLeftDk_I != other.mLeftDk_I) {
            return false
        }
        if (mRightDk_I != other.mRightDk_I) {
            return false
        }
        if (mLeft_R != other.mLeft_R) {
            return false
        }
        if (mRight_R != other.mRight_R) {
            return false
        }
        if (mLeft_Dk != other.mLeft_Dk) {
            return false
        }
        if (mRight_Dk != other.mRight_Dk) {
            return false
        }
        if (mResult != other.mResult) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (mTestMode != other.mTestMode) {
            return false
        }
        // The boolean flag is compared last, and its result is returned directly instead of
        // through another if.
        return mode == other.mode
    }

    /**
     * Starts from mLeft_V's hash, or 0 when it is null, then multiplies by 31 before adding each
     * later field. For example, a default instance stays 0 until mode, where false adds Boolean's
     * hash of 1237, giving 1237.
     */
    override fun hashCode(): Int {
        var result = mLeft_V?.hashCode() ?: 0
        result = 31 * result + (mRight_V?.hashCode() ?: 0)
        result = 31 * result + (mLeftZx_I?.hashCode() ?: 0)
        result = 31 * result + (mRightZx_I?.hashCode() ?: 0)
        result = 31 * result + (mLeftDk_I?.hashCode() ?: 0)
        result = 31 * result + (mRightDk_I?.hashCode() ?: 0)
        result = 31 * result + (mLeft_R?.hashCode() ?: 0)
        result = 31 * result + (mRight_R?.hashCode() ?: 0)
        result = 31 * result + (mLeft_Dk?.hashCode() ?: 0)
        result = 31 * result + (mRight_Dk?.hashCode() ?: 0)
        result = 31 * result + (mResult?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (mTestMode?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        return result
    }

    /**
     * Lists every field by its declared name; the string is split across three lines only to keep
     * the lines short.
     */
    override fun toString(): String {
        return "ETCR1400Entity(mLeft_V=$mLeft_V, mRight_V=$mRight_V, mLeftZx_I=$mLeftZx_I, mRightZx_I=$mRightZx_I, " +
                "mLeftDk_I=$mLeftDk_I, mRightDk_I=$mRightDk_I, mLeft_R=$mLeft_R, mRight_R=$mRight_R, mLeft_Dk=$mLeft_Dk, " +
                "mRight_Dk=$mRight_Dk, mResult=$mResult, id=$id, mTestMode=$mTestMode, mode=$mode)"
    }
}
