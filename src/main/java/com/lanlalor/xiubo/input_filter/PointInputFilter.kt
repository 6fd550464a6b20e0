/*
 * Limits text in a field to at most integerNum digits before a dot and decimalNum digits after it,
 * by trimming or rejecting each edit. filter splits the current text on dots and picks a case from
 * the piece count. One piece means no dot separates the text, and that case also handles
 * multi-character pastes; two pieces check whichever side of the dot the edit falls on. Returning
 * null keeps the edit, "" drops it, and a subsequence keeps only its head.
 */
package com.lanlalor.xiubo.input_filter

import android.text.InputFilter
import android.text.Spanned

class PointInputFilter(private val integerNum: Int = 6, private val decimalNum: Int = 2) : InputFilter {
    /**
     * Length limit for the one-piece case, recomputed on each such call.
     */
    private var currentLimitDigits = integerNum

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Deletions arrive with an empty source and are always kept.
        if ("" == source.toString()) {
            return null
        }
        val integerPart: String
        val str = dest.toString()
        val strs =
            str.split("\\.".toRegex()).toTypedArray()
        when (strs.size) {
            1 -> {
                // The defaults 6 and 2 give 9 when dest contains a dot and 6 otherwise.
                currentLimitDigits =
                    if (str.indexOf(".") != -1) integerNum + if (decimalNum == 0) 0 else decimalNum + 1 else integerNum
                if (source.length > 1) {
                    val sourceStr = source.toString()
                    val ms = sourceStr.split("\\.".toRegex()).toTypedArray()
                    when (ms.size) {
                        // A paste without a dot is cut to the room left: dest "1234" and source
                        // "5678" with a limit of 6 keep "56".
                        1 -> if (source.length + dest.length > currentLimitDigits) {
                            return source.subSequence(0, currentLimitDigits - dest.length)
                        }
                        // A paste at the end keeps both parts, trimmed: with the defaults, dest
                        // "12" and source "34567.891" give "3456.89".
                        2 -> if (dstart == dest.length) {
                            integerPart =
                                if (ms[0].length + dest.length > integerNum) "" + ms[0].subSequence(
                                    0,
                                    integerNum - dest.length
                                ) else "" + ms[0]
                            // 小数部分超出位数时截断
                            val decimalPart = if (ms[1].length > decimalNum) {
                                "." + ms[1].substring(0, decimalNum)
                            } else {
                                "." + ms[1]
                            }
                            return integerPart + decimalPart
                        } else {
                            // A paste anywhere else keeps only the trimmed integer part, dropping
                            // the dot and the decimals.
                            integerPart =
                                if (ms[0].length + dest.length > integerNum) "" + ms[0].subSequence(
                                    0,
                                    integerNum - dest.length
                                ) else "" + ms[0]
                            return integerPart
                        }
                    }
                }
                // A single character is rejected once the integer digits left after the replaced
                // range reach the limit, except a dot, so "123456" still accepts ".".
                return if (strs[0].length - (dend - dstart) >= currentLimitDigits && "." != source.toString()) {
                    ""
                } else null
            }
            2 -> {
                // The replaced range leaves the part it is in.
                val integer = strs[0].length - (minOf(dend, str.indexOf(".")) - dstart).coerceAtLeast(0)
                val decimal = strs[1].length - (dend - dstart)
                // An edit starting at or before the dot counts against integerNum, and a later one
                // against decimalNum; with integerNum 6 and dest "1234.5", typing "789" at the
                // start keeps "78".
                return if (dstart <= str.indexOf(".")) {
                    if (integer >= integerNum) {
                        ""
                    } else if (integer + source.length >= integerNum) {
                        source.subSequence(0, integerNum - integer)
                    } else {
                        null
                    }
                } else {
                    if (decimal >= decimalNum) {
                        ""
                    } else if (decimal + source.length >= decimalNum) {
                        source.subSequence(0, decimalNum - decimal)
                    } else {
                        null
                    }
                }
            }
            else -> return null
        }
    }
}
