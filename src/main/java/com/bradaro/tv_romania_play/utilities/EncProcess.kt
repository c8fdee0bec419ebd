/*
 * Symmetric encryption helpers: encrypt turns text into Base64 ciphertext, and decrypt reverses it
 * when given the same algorithm, key and IV.
 */
package com.bradaro.tv_romania_play.utilities

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncProcess {
    fun encrypt(algorithm: String, inputText: String, key: SecretKeySpec, iv: IvParameterSpec): String {
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        // Kotlin's toByteArray and the String constructor in decrypt both use UTF-8, so the text
        // round-trips unchanged.
        val encryptedValue = cipher.doFinal(inputText.toByteArray())
        return Base64.encodeToString(encryptedValue, Base64.DEFAULT)
    }

    fun decrypt(algorithm: String, encryptedText: String, key: SecretKeySpec, iv: IvParameterSpec): String {
        // Malformed Base64 throws here, and a wrong key or bad padding throws in doFinal.
        val encryptedValue = Base64.decode(encryptedText, Base64.DEFAULT)
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        val decryptedValue = cipher.doFinal(encryptedValue)
        return String(decryptedValue)
    }
}
