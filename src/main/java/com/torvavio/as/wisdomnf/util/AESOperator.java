/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding into Base64, and reverses it. The
 * static block builds one encrypt and one decrypt Cipher from the fixed key and IV. If that setup
 * throws, the error is only printed and the ciphers stay null. Both methods are synchronized
 * because every call shares these two Cipher objects.
 */
package com.torvavio.as.wisdomnf.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESOperator{
    /**
    *  加密用的key 必须为16位。
    **/
    private static String sKey = "YOUR_AES_KEY_16B";

    private static String ivParameter = "YOUR_AES_IV_16BY";

    private static Cipher deCipher = null;
    private static Cipher enCipher = null;

    static{
        try{
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            enCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            enCipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            deCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            deCipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
    * 加密
    */
    public synchronized static String encrypt(String sSrc) throws Exception {
        // doFinal returns the cipher to its initialized state, which lets the one shared instance
        // serve each call.
        return Base64.encode(enCipher.doFinal(sSrc.getBytes("utf-8")));
    }

    /**
    * 解密
    * @param sSrc 加密结果
    */
    public synchronized static String decrypt(String sSrc) throws Exception {
        // Throws if the input is not valid Base64 or the padding does not check out after
        // decryption.
        return new String(deCipher.doFinal(Base64.decode(sSrc)),"utf-8");
    }

}
