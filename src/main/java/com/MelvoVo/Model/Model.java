package com.MelvoVo.Model;

/**
 * One video: its title, video id and description. Saved by Gson under "PrefFavAryList". Lists
 * share the same objects, so contains and indexOf compare by identity.
 */
public class Model {
    public String name;
    public String id;
    public String Desc;
}
