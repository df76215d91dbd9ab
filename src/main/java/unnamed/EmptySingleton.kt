package unnamed

// singleton class without members
internal object EmptySingleton
