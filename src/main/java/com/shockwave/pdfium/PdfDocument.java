package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import collection.SimpleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdfDocument {

    long nativeDocPtr = 0;

    ParcelFileDescriptor parcelFileDescriptor;

    /**
     * Keyed by Integer with Long values; final, so the map instance is never replaced.
     */
    final Map<Integer, Long> nativePagesPtr = new SimpleMap<>();

    PdfDocument() {
    }

    public static class Bookmark {
        /**
         * Each Bookmark keeps a list of Bookmark children, forming a tree; getChildren() returns the
         * live list, not a copy.
         */
        private List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;
        long nativePtr;

        public List<Bookmark> getChildren() {
            return children;
        }
    }

    /**
     * Fields are set only in the constructor and exposed read-only through getBounds(), getDestPageIdx() and
     * getUri().
     */
    public static class Link {
        private RectF bounds;
        private Integer destPageIdx;
        private String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }

    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;
    }
}
