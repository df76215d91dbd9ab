/*
 * Callback that receives a list of records together with a path and a label.
 */
package unnamed;

import java.util.List;

public interface RecordListener {
	public void onRecordsReady (List<Record> records, String path, String label);
}
