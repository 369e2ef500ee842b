package q3;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

/**
 * Adapter for the minified name q3.a_2: an R8-merged class whose kind 2, the only one the tree builds
 * (H2.f_2, GoogleApi.Settings), is play-services-base's ApiExceptionMapper.
 */
public class a_2 extends ApiExceptionMapper {
    public a_2(int kind) {
        super();
    }
}
