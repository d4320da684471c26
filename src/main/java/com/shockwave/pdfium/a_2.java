package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import collection.SimpleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {

    long a = 0;

    ParcelFileDescriptor b;

    /**
     * Keyed by Integer with Long values; final, so the map instance is never replaced.
     */
    final Map<Integer, Long> c = new SimpleMap<>();

    a_2() {
    }

    public static class a_3 {
        /**
         * Each a_3 keeps a list of a_3 children, forming a tree; a() returns the live list, not a
         * copy.
         */
        private List<a_3> a = new ArrayList<>();
        String b;
        long c;
        long d;

        public List<a_3> a() {
            return a;
        }
    }

    /**
     * Fields are set only in the constructor and exposed read-only through a(), b() and c().
     */
    public static class b_2 {
        private RectF a;
        private Integer b;
        private String c;

        public b_2(RectF a, Integer b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public RectF a() {
            return a;
        }

        public Integer b() {
            return b;
        }

        public String c() {
            return c;
        }
    }

    public static class c_2 {
        String a;
        String b;
        String c;
        String d;
        String e;
        String f;
        String g;
        String h;
    }
}
