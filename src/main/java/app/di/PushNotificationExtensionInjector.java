/*
 * Hand-built injector that fills a PushWooshNotificationServiceExtension from an AppComponent2.
 * builder() returns a factory whose create wraps the component. inject then builds an
 * AnalyticsTracker2 from that component and hands it to ExtensionMembersInjector.injectMembers.
 * The component is the only state kept, and because the constructor is private it can only be set
 * through create.
 */
package app.di;

import app.analytics.AnalyticsTracker2;
import app.analytics.ExtensionMembersInjector;
import dagger.internal.Preconditions;
import com.android.app.manager.PushWooshNotificationServiceExtension;

public final class PushNotificationExtensionInjector implements PushServiceInjector {
    private final AppComponent2 component;

    private PushNotificationExtensionInjector(AppComponent2 component2) {
        this.component = component2;
    }

    /**
     * Each call returns a new stateless builder; the component is supplied later through create.
     */
    public static Factory builder() {
        return new PushNotificationExtensionInjectorBuilder();
    }

    /**
     * Returns the same instance it received, after injectMembers has set its dependencies.
     */
    private PushWooshNotificationServiceExtension injectExtension(PushWooshNotificationServiceExtension instance) {
        ExtensionMembersInjector.injectMembers(instance, createDependencies());
        return instance;
    }

    private AnalyticsTracker2 createDependencies() {
        // Builds a new AnalyticsTracker2 on every injection from the component's session store and
        // navigator. Each passes through Preconditions.checkNotNullFromComponent first.
        return new AnalyticsTracker2(Preconditions.checkNotNullFromComponent(this.component.getSessionStore()), Preconditions.checkNotNullFromComponent(this.component.getNavigator()));
    }

    @Override
    public void inject(PushWooshNotificationServiceExtension extension) {
        injectExtension(extension);
    }

    private static final class PushNotificationExtensionInjectorBuilder implements Factory {
        private PushNotificationExtensionInjectorBuilder() {
        }

        @Override
        public PushServiceInjector create(AppComponent2 component) {
            // The component is passed through Preconditions.checkNotNull before the injector keeps
            // it.
            Preconditions.checkNotNull(component);
            return new PushNotificationExtensionInjector(component);
        }
    }
}
