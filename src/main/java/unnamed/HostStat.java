package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a running weight wt for a host from a list of HostEntry records, where a negative entry
 * counts more the longer the run of negatives at the tail. Instances sort largest wt first and
 * round-trip through JSON.
 */
class HostStat implements Comparable {
    private final LinkedList<HostEntry> mHostEntries = new LinkedList<HostEntry>();
    private long tt = 0;
    String host;
    protected int wt;

    public HostStat() {
        this(null, 0);
    }

    public HostStat(String host) {
        this(host, 0);
    }

    public HostStat(String host, int wt) {
        this.host = host;
        this.wt = wt;
    }

    @Override
    public int compareTo(Object another) {
        return compareWith((HostStat) another);
    }

    public int compareWith(HostStat hoststat) {
        if (hoststat == null) {
            return 1;
        } else {
            // Larger wt sorts first: a with wt 5 against b with wt 3 gives 3 - 5 = -2. A null
            // argument returns 1.
            return hoststat.wt - this.wt;
        }

    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tt", tt);
        json.put("wt", wt);
        json.put("host", host);
        JSONArray ahList = new JSONArray();
        for (HostEntry item : mHostEntries) {
            ahList.put(item.toJson());
        }
        json.put("ah", ahList);
        return json;
    }

    /**
     * Entries are appended to any already held, with no 30-entry cap, and wt is taken from the
     * JSON rather than recomputed.
     */
    public synchronized HostStat fromJson(JSONObject json) throws JSONException {
        tt = json.getLong("tt");
        wt = json.getInt("wt");
        host = json.getString("host");
        JSONArray ahList = json.getJSONArray("ah");
        for (int i = 0; i < ahList.length(); i++) {
            HostEntry entry = new HostEntry();
            entry.fromJson(ahList.getJSONObject(i));
            mHostEntries.add(entry);
        }
        return this;
    }

    protected synchronized void addEntry(HostEntry entry) {
        if (entry != null) {
            mHostEntries.add(entry);
            int weight = entry.getWeight();
            if (weight > 0) {
                wt += entry.getWeight();
            } else {
                // the penalty grows with the number of consecutive negative entries at the tail
                int downCnt = 0;
                // The walk includes the entry just added, so downCnt is at least 1 for a negative
                // weight. Tail weights -2, -2 plus a new -2 give downCnt 3, so wt += -6. A zero
                // weight breaks at once and adds nothing.
                for (int i = mHostEntries.size() - 1; i >= 0; i--) {
                    if (mHostEntries.get(i).getWeight() < 0) {
                        downCnt++;
                    } else {
                        break;
                    }
                }
                wt += weight * downCnt;
            }

            // Keeps at most 30 entries by evicting the oldest, which subtracts only its own weight
            // and not any multiplied amount it added.
            if (mHostEntries.size() > 30) {
                HostEntry removed = mHostEntries.remove();
                wt -= removed.getWeight();
            }
        }
    }

    @Override
    public String toString() {
        return (host + ":" + wt);
    }

}
