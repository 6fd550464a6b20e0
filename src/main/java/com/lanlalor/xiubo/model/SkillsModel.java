package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /user/profile/selectSkill: the skills a user can offer.
 */
public class SkillsModel extends BaseResponseModel {
    public List<Skill> d;

    public List<Skill> getD() {
        return d;
    }

    /**
     * Serializable: it is an Intent extra.
     */
    public static class Skill implements Serializable {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
