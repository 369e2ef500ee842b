package app.expense3

import androidx.lifecycle.ViewModel

internal fun <T : ViewModel> layoutPaginator(modelClass: Class<T>): T =
    try {
        // The class needs a no-argument constructor that is accessible. The three reflective
        // failures are rethrown with the class named.
        modelClass.getDeclaredConstructor().newInstance()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
