package usertag2;

import java.util.List;
import java.util.Map;

/**
 * The user-tag config: the user's properties and tags, campaign properties, the eCPM ranks and
 * the UA ad-content tag.
 */
public class UserTagResult {
    public Prop prop;
    public Map<String, String> campaignProp;
    public EcpmRank ecpmRank;
    public String uaAdContentTag;

    public static class Prop {
        public String userId;
        public String firstAppVersion;
        public long createDt;
        public List<Tag> tags;
        public List<UserTagGroup> groups;

        public static class Tag {
            public String tagId;
            public String tagValue;
        }

        public static class UserTagGroup {
            public String tagId;
            public List<String> tagValueList;
        }
    }

    public static class EcpmRank {
        public double high;
        public double mid;
    }
}
