/*
 * Models a class group's details answer and lets the whole answer, the group and the leaderboard
 * cross Android bundles. Each Parcelable here writes itself as a single JSON string made by a new
 * default Gson. Its CREATOR rebuilds it by reading that one string back into the same class, so a
 * writer and its reader must change together. A field added later travels as long as Gson can
 * serialize it. DataBean and the four leaderboard entry types are not Parcelable; they travel
 * inside their parent's JSON.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A class group's details (Class_GetClassDetails): the group itself, its posts and its leaderboard
 * (top scorers, most accurate, most and least active). Screens hand it and its parts on in bundles,
 * so each travels as its JSON.
 */
public class ClassDetails implements Parcelable {
    /**
     * These come from the call itself; when the answer omits them, Gson leaves them at 0 and null.
     */
    public int statusCode;
    public String message;
    public ClassDetailsBean classInfo;
    /**
     * This is not Parcelable, yet it survives parcelling because it is written inside this
     * object's JSON string.
     */
    public DataBean data;
    public AnalysisBean classLeaderBoardDetail;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ClassDetailsBean getClassInfo() {
        return classInfo;
    }

    /** The group itself, under the name the leaderboard screen reads. */
    public ClassDetailsBean getClassDetailBean() {
        // This returns the same object as getClassInfo, so a change made through one is seen
        // through the other.
        return classInfo;
    }

    public DataBean getData() {
        return data;
    }

    public AnalysisBean getClassLeaderBoardDetail() {
        return classLeaderBoardDetail;
    }

    @Override
    public int describeContents() {
        // Only a string is written, with no file descriptors, so there are no content flags to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes out as one string, including classInfo, data and the leaderboard.
        // Default Gson skips static fields, so CREATOR is not part of the JSON.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ClassDetails> CREATOR = new Creator<ClassDetails>() {
        @Override
        public ClassDetails createFromParcel(Parcel in) {
            // This reads exactly one string, matching the single writeString call. Adding a second
            // write without a matching read here would shift every later read of the parcel.
            return new Gson().fromJson(in.readString(), ClassDetails.class);
        }

        @Override
        public ClassDetails[] newArray(int size) {
            return new ClassDetails[size];
        }
    };

    /** The class group: id, name, whether the user is its admin, member count and the count it needs. */
    public static class ClassDetailsBean implements Parcelable {
        public int classId;
        public String name;
        public boolean isAdmin;
        public int count;
        public int minCount;

        public int getClassId() {
            return classId;
        }

        public String getName() {
            return name;
        }

        /**
         * This returns the same value as getName, for callers that ask for the class name.
         */
        public String getClassName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public int getCount() {
            return count;
        }

        public int getMinCount() {
            return minCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the group's own fields are written, so a screen can pass the group without its
            // posts or leaderboard.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<ClassDetailsBean> CREATOR = new Creator<ClassDetailsBean>() {
            @Override
            public ClassDetailsBean createFromParcel(Parcel in) {
                // This rebuilds only the group; the parcel holds none of the outer ClassDetails.
                return new Gson().fromJson(in.readString(), ClassDetailsBean.class);
            }

            @Override
            public ClassDetailsBean[] newArray(int size) {
                return new ClassDetailsBean[size];
            }
        };
    }

    /** The group's posts. */
    public static class DataBean {
        /**
         * The list is null, not empty, when the answer has no such key.
         */
        public ArrayList<FeedItem> list;

        public ArrayList<FeedItem> getList() {
            return list;
        }
    }

    /** The group's leaderboard. */
    public static class AnalysisBean implements Parcelable {
        /**
         * Any of the four lists may be null on its own; the screens that show them should check
         * each one.
         */
        public ArrayList<MostScoredBean> mostScored;
        public ArrayList<MostAcurateBean> mostAccurate;
        public ArrayList<MostActiveBean> mostActive;
        public ArrayList<LeastActiveBean> leastActive;

        public ArrayList<MostScoredBean> getMostScored() {
            return mostScored;
        }

        public ArrayList<MostAcurateBean> getMostAccurate() {
            return mostAccurate;
        }

        public ArrayList<MostActiveBean> getMostActive() {
            return mostActive;
        }

        public ArrayList<LeastActiveBean> getLeastActive() {
            return leastActive;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The entry lists are written as nested JSON, which is how their non-Parcelable items
            // survive.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<AnalysisBean> CREATOR = new Creator<AnalysisBean>() {
            @Override
            public AnalysisBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), AnalysisBean.class);
            }

            @Override
            public AnalysisBean[] newArray(int size) {
                return new AnalysisBean[size];
            }
        };

        /** A member by average score. */
        public static class MostScoredBean {
            /**
             * All four values are strings as sent, so the score and test count must be parsed
             * before any arithmetic or numeric sort.
             */
            public String image, name, score, testCount;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getTestCount() {
                return testCount;
            }
        }

        /** A member by accuracy. */
        public static class MostAcurateBean {
            public String image, name, accuracy, testCount;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public String getTestCount() {
                return testCount;
            }
        }

        /** A member by the tests they took. */
        public static class MostActiveBean {
            public String image, name, summary;
            /**
             * testCount is an int here, unlike the string in MostScoredBean and MostAcurateBean.
             */
            public int testCount;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public int getTestCount() {
                return testCount;
            }
        }

        /** A member who took the fewest tests. */
        public static class LeastActiveBean {
            public String image, name, summary;
            /**
             * This has the same layout as MostActiveBean, but Gson fills it from its own list,
             * leastActive.
             */
            public int testCount;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public int getTestCount() {
                return testCount;
            }
        }
    }
}
