// Stands in for the backend's streak figures: a user's learning stats from the days
// LearnTabEndpoints keeps (SaveStreakData), and the streak leaderboard of all users.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.str;

final class StreakEndpoints {
    private StreakEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetStreakUserData_LeaderboardWithBadges", StreakEndpoints::learningStats);
        routes.put("getStreakLeaderBoard", StreakEndpoints::leaderboard);
    }

    /** The user's learned days (600 seconds read or more, as the app counts a day), oldest first. */
    private static List<LocalDate> days(Store store, JsonObject user) {
        List<LocalDate> out = new ArrayList<>();
        for (JsonObject row : store.where("streaks", "userId", str(user, "id"))) {
            if (num(row, "readTime") < 600) continue;
            try {
                out.add(LocalDate.parse(str(row, "date")));
            } catch (RuntimeException ignored) {
                // a date the app sent in another form is not counted
            }
        }
        out.sort(Comparator.naturalOrder());
        return out;
    }

    /** {current, longest} runs of consecutive days; the current run must reach today or yesterday. */
    private static long[] runs(List<LocalDate> days) {
        long longest = 0, run = 0;
        LocalDate previous = null;
        for (LocalDate day : days) {
            run = previous != null && previous.plusDays(1).equals(day) ? run + 1 : previous != null && previous.equals(day) ? run : 1;
            longest = Math.max(longest, run);
            previous = day;
        }
        boolean live = previous != null && !previous.isBefore(LocalDate.now().minusDays(1));
        return new long[]{live ? run : 0, longest};
    }

    /** The seconds learned over the user's study days (SaveStreakData, seed streaks). */
    static long seconds(Store store, JsonObject user) {
        long total = 0;
        for (JsonObject row : store.where("streaks", "userId", str(user, "id"))) total += num(row, "readTime");
        return total;
    }

    /** token: LevelData of the user: learning time, current and longest streak, days learned, streak badges, contents read and tests. */
    private static Object learningStats(Request r) {
        JsonObject user = r.user();
        List<LocalDate> days = days(r.store, user);
        long[] runs = runs(days);
        long docs = 0;
        for (long id : Store.ids(user, "viewedContents")) {
            JsonObject content = r.store.row("contents", id);
            if (content != null && !"video".equals(str(content, "type"))) docs++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalTime", String.valueOf(seconds(r.store, user)));
        out.addProperty("currentStreak", String.valueOf(runs[0]));
        out.addProperty("longestStreak", String.valueOf(runs[1]));
        out.addProperty("totalDays", String.valueOf(days.size()));
        out.addProperty("count3x", String.valueOf(runs[1] / 3));
        out.addProperty("count5x", String.valueOf(runs[1] / 5));
        out.addProperty("count7x", String.valueOf(runs[1] / 7));
        out.addProperty("docCount", String.valueOf(docs));
        out.addProperty("totalDocs", String.valueOf(docs));
        out.addProperty("testCount", String.valueOf(Store.ids(user, "attemptedTests").size()));
        out.addProperty("totalTests", String.valueOf(Store.ids(user, "attemptedTests").size()));
        // the same figures under the names the streak sheet reads
        out.addProperty("totalReadTime", str(out, "totalTime"));
        out.addProperty("streakCount", str(out, "currentStreak"));
        out.addProperty("longestStreakCount", str(out, "longestStreak"));
        out.addProperty("totalLearningDays", str(out, "totalDays"));
        long videos = 0;
        for (long id : Store.ids(user, "viewedContents")) {
            JsonObject content = r.store.row("contents", id);
            if (content != null && "video".equals(str(content, "type"))) videos++;
        }
        out.addProperty("videoCount", String.valueOf(videos));
        return out;
    }

    /** token: every user with read time, longest current streak first, then most minutes. */
    private static Object leaderboard(Request r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : r.store.table("users").values()) {
            List<LocalDate> days = days(r.store, user);
            long seconds = seconds(r.store, user);
            if (seconds == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userName", str(user, "fullName"));
            row.addProperty("imageUrl", str(user, "profileImage"));
            row.addProperty("streakCount", String.valueOf(runs(days)[0]));
            row.addProperty("totalMinutes", String.valueOf(seconds / 60));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "streakCount")))
                .thenComparingLong(o -> Long.parseLong(str(o, "totalMinutes"))).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
