/*
 * Wraps JCA RSA operations: it generates key pairs, rebuilds keys from Base64 text and encrypts or
 * decrypts byte arrays with OAEP padding. Keys come from generateRSAKeyPair or from
 * obtainPublicKey and obtainPrivateKey, which decode Base64 into X.509 or PKCS#8 specs; they are
 * then handed to encryptRSA or decryptRSA. The object holds no state, and each call creates its
 * own Cipher, KeyFactory or KeyPairGenerator.
 */
package elledor.zsw.baselibrary.util.key

import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * rsa加密解密
 */
object RSAUtils {
    /**
     * 根据私钥解密
     * @param privateKey 私钥
     * @param data 待解密的数据
     * @return 解密后的数据
     */
    @Throws(
        NoSuchPaddingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    /**
     * Returns null without creating a Cipher when either argument is null; init passes no OAEP
     * parameters, so the provider's defaults for this transformation apply.
     */
    fun decryptRSA(privateKey: PrivateKey?, data: ByteArray?): ByteArray? {
        if (privateKey != null && data != null) {
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            return cipher.doFinal(data)
        }
        return null
    }

    /**
     * 根据公钥加密
     * @param publicKey 公钥
     * @param data 待加密的数据
     * @return 加密后的数据
     */
    fun encryptRSA(publicKey: PublicKey?, data: ByteArray?): ByteArray? {
        if (publicKey != null && data != null) {
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            // The spec sets SHA-256 as the OAEP digest, MGF1 with SHA-1 as the mask function, and
            // an empty label through PSpecified.DEFAULT.
            cipher.init(
                Cipher.ENCRYPT_MODE,
                publicKey,
                OAEPParameterSpec( "SHA-256", "MGF1", MGF1ParameterSpec( "SHA-1"), PSource.PSpecified.DEFAULT )
            )
            // A single block is encrypted. With a 2048-bit key (256 bytes) and SHA-256 (32 bytes),
            // data may be at most 256 - 2*32 - 2 = 190 bytes; longer input makes doFinal throw
            // IllegalBlockSizeException.
            return cipher.doFinal(data)
        }
        return null
    }

    /**
     * 生成 RSA 秘钥对
     * @param keySize 秘钥长度
     * @return 秘钥对
     * @throws NoSuchAlgorithmException
     */
    fun generateRSAKeyPair(keySize: Int = 2048): KeyPair {
        val keyPairGen = KeyPairGenerator.getInstance("RSA")
        // The size is in bits; the default of 2048 gives a 256-byte modulus.
        keyPairGen.initialize(keySize)
        val keyPair = keyPairGen.generateKeyPair()
        return keyPair
    }

    /**
     * 将base64位加密后的私钥字符串转成PrivateKey实例
     * @param base64PrivateKey base64位加密后的私钥字符串
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    @Throws(
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class
    )
    fun obtainPrivateKey(base64PrivateKey: String): PrivateKey {
        val decoder = Base64.getDecoder()
        // The basic decoder throws IllegalArgumentException on any character outside the Base64
        // alphabet, such as line breaks or PEM header lines, before any key parsing.
        val buffer = decoder.decode(base64PrivateKey)
        val keySpec = PKCS8EncodedKeySpec(buffer)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }

    /**
     * 将base64位加密后的公钥字符串转成PublicKey实例
     * @param base64PublicKey base64位加密后的公钥字符串
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    fun obtainPublicKey(base64PublicKey: String): PublicKey {
        val decoder = Base64.getDecoder()
        val buffer = decoder.decode(base64PublicKey)
        // X509EncodedKeySpec expects DER SubjectPublicKeyInfo bytes; generatePublic throws
        // InvalidKeySpecException when they do not hold an RSA key.
        val keySpec = X509EncodedKeySpec(buffer)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }
}
