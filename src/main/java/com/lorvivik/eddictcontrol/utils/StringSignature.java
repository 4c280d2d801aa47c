package com.lorvivik.eddictcontrol.utils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** Glide cache key made of one string; a new string makes Glide load the image again. */
public class StringSignature implements Key {
    private final String signature;

    public StringSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringSignature && signature.equals(((StringSignature) o).signature);
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(signature.getBytes(CHARSET));
    }
}
