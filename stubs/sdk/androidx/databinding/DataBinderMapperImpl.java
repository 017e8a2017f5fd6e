/*
 * STAND-IN for the class the data-binding compiler generates into every app that uses data binding
 * (not part of any served library; this build runs no data-binding compiler). DataBindingUtil loads it
 * by name; it merges the app's own mapper, which brings in its dependencies (the base adapters' mapper).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new telvirix.hello.DataBinderMapperImpl());
    }
}
