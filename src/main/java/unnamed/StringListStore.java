/*
 * A BaseStore whose write hands the string list and the inherited file to ListWriter.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class StringListStore extends BaseStore
{

    public StringListStore(Context context)
    {
        super(context);
    }
    
    @Override
    public void write(List<String> data)
    {
        ListWriter.write(file, data);
    }
    
}
