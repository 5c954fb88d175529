/*
 * Holds one reading as a serializable value: a private integer id plus seven nullable strings,
 * matching the eight names listed with indices 0 to 7 in the class comment. All fields have
 * defaults, so an empty reading can be built and filled in later. The hand-written equals,
 * hashCode and toString all cover every field, including the private id. Two readings therefore
 * match only when the id and all seven strings match.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

/**
id-// 0
gz-// 1
dy-// 2
dl-// 3
dk-// 4
zxdz-// 5
dkdl-//6
dw-//7
 */
data class ETCR1400CEntity(
    private var id: Int = 0,
    var gz: String? = null,
    var dy: String?= null,
    var dl: String?= null,
    var dk: String?= null,
    var zxdz: String?= null,
    var dkdl: String?= null,
    var dw: String?= null
) : Serializable {

    /**
     * Kotlin's != on nullable strings treats two nulls as equal, so a missing value matches only
     * another missing value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ETCR1400CEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (gz != other.gz) {
            return false
        }
        if (dy != other.dy) {
            return false
        }
        if (dl != other.dl) {
            return false
        }
        if (dk != other.dk) {
            return false
        }
        if (zxdz != other.zxdz) {
            return false
        }
        if (dkdl != other.dkdl) {
            return false
        }
        if (dw != other.dw) {
            return false
        }
        return true
    }

    /**
     * Each null string contributes 0; for example, a default reading with id 0 and all strings
     * null hashes to 0 at every step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (gz?.hashCode() ?: 0)
        result = 31 * result + (dy?.hashCode() ?: 0)
        result = 31 * result + (dl?.hashCode() ?: 0)
        result = 31 * result + (dk?.hashCode() ?: 0)
        result = 31 * result + (zxdz?.hashCode() ?: 0)
        result = 31 * result + (dkdl?.hashCode() ?: 0)
        result = 31 * result + (dw?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the private id, so logged output shows a value that callers cannot read through a
     * public property.
     */
    override fun toString(): String {
        return "ETCR1400CEntity(id=$id, gz=$gz, dy=$dy, dl=$dl, dk=$dk, zxdz=$zxdz, dkdl=$dkdl, dw=$dw)"
    }
}
