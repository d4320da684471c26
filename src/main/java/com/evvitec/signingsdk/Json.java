package com.evvitec.signingsdk;

import android.util.Base64;

import com.evvitec.signingsdk.exceptions.SdkJsonException;

import dd.f_2;
import dd.g_2;
import dd.j_2;
import dd.k_2;
import dd.l_2;
import dd.q;
import dd.r_2;
import dd.s_2;
import dd.t_2;

import java.lang.reflect.Type;

public class Json
{
    /**
     * Adapter for encoding/decoding Base64 Strings.
     */
    private class Base64Adapter implements s_2<byte[]>, k_2<byte[]>
    {
        @Override
        public byte[] a(l_2 json, Type typeOfT, j_2 context) {
            return Base64.decode(json.r(), Base64.NO_WRAP);
        }

        @Override
        public l_2 b(byte[] src, Type typeOfSrc, r_2 context) {
            return new q(Base64.encodeToString(src, Base64.NO_WRAP));
        }
    }

    /**
     * Built fresh on every call, so nothing is shared between calls.
     */
    private f_2 createGson() {
        return new g_2().c(byte[].class, new Base64Adapter()).b();
    }

    public String create(Object objectSource)
    {
        return createGson().r(objectSource);
    }

    /**
     * Parse failures caught here are rethrown as SdkJsonException with the cause kept.
     */
    public <T> T parse(String json, Class<T> classOfT) throws SdkJsonException
    {
        try
        {
            return createGson().h(json, classOfT);
        }
        catch (t_2 ex)
        {
            throw new SdkJsonException("Could not parse JSON", ex);
        }
    }
}
