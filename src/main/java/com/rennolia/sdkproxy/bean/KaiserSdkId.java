/*
 * Pairs a numeric SDK id with a display name and keeps a static registry, filled by the
 * constructor, so any id seen before can be looked up again with findById.
 */
package com.rennolia.sdkproxy.bean;

import java.util.HashMap;
import java.util.Map;

public class KaiserSdkId {
    private int id;
    private String name;
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    /**
     * Public and mutable; a later instance with the same id overwrites the earlier entry.
     */
    public static Map<Integer,KaiserSdkId> typeMap = new HashMap<Integer,KaiserSdkId>();
    public KaiserSdkId(int id, String name) {
        this.id = id;
        this.name = name;
        typeMap.put(this.id,this);
    }
    /**
     * Returns null for an id no instance has been built with.
     */
    public static KaiserSdkId findById(int id){
        return typeMap.get(id);
    }

}
