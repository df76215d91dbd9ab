package unnamed;

/**
 * A Runnable that reports one tag's name, type and count, along with the owning request, to that
 * request's listener.
 */
final class TagsListRunnable implements Runnable {
    final TagRequest owner;
    final TagInfo info;

    TagsListRunnable(TagRequest owner, TagInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        this.owner.listener.onListTags(this.owner.request, this.info.getName(), this.info.getType(), this.info.getCount());
    }
}
