/*
 * Builds an IAPaGoServiceClient ready for use. The factory stores the context and root fragment,
 * then init_ fills the inherited context and service fields that every call of the parent reads.
 */
package clubs.zerotwo.com.miclubapp.paGo.net;

import android.content.Context;

import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

/**
 * What AndroidAnnotations 4.8 generates from the @EBean IAPaGoServiceClient: the root context and
 * the injected club service client.
 */
public final class IAPaGoServiceClient_
    extends IAPaGoServiceClient
{
    private Context context_;
    private Object rootFragment_;

    private IAPaGoServiceClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static IAPaGoServiceClient_ getInstance_(Context context, Object rootFragment) {
        // Each call makes a new instance; nothing is shared between callers.
        return new IAPaGoServiceClient_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
        // The club service client gets the same context and root fragment this instance was built
        // with.
        this.service = ClubServiceClient_.getInstance_(context_, rootFragment_);
    }
}
