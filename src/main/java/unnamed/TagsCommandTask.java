/*
 * When executed, casts its command to TagInfo and passes a TagsListRunnable, holding this task and
 * that command, to final_.for__3.
 */
package unnamed;

import com.vivo.push.final_;
import com.vivo.push.throw_;

final class TagsCommandTask extends CommandTask {
    TagsCommandTask(throw_ command) {
        super(command);
    }

    @Override
    protected final void execute(throw_ command) {
        final_.for__3(new TagsListRunnable(this, (TagInfo) command));
    }
}
