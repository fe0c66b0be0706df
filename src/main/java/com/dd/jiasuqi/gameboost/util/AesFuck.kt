/*
 * Performs AES in CBC mode with PKCS5 padding. encrypt turns UTF-8 text into Base64 ciphertext,
 * and getResult reverses this by Base64-decoding and then calling decrypt.
 */
package com.dd.jiasuqi.gameboost.util

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesFuck {
    val password = "PLACEHOLDER_KEY_"

    fun encrypt(
        plainText: String,
        password: String,
        byteIV: ByteArray
     ): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key is the ISO8859-1 bytes of the password argument, so it must be 16, 24 or 32
        // characters, and byteIV must be 16 bytes.
        val key = SecretKeySpec(password.toByteArray(charset("ISO8859-1")), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(byteIV))
        val results = cipher.doFinal(plainText.toByteArray(charset("UTF-8")))
        return Base64.encodeToString(results, Base64.DEFAULT)
     }

    @Throws(Exception::class)
    fun decrypt(
        bytes: ByteArray,
        byteIV: ByteArray,
     ): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Unlike encrypt, this always uses the password field as its key.
        val key = SecretKeySpec(password.toByteArray(charset("ISO8859-1")), "AES")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(byteIV))
        val results = cipher.doFinal(bytes)
        return String(results, charset("UTF-8"))
     }

    fun getResult(string: String, iv: String):String {
        // The iv string becomes bytes through Kotlin's default UTF-8.
        return decrypt(Base64.decode(string, Base64.DEFAULT), iv.toByteArray())
     }
}
