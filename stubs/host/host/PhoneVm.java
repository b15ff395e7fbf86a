/*
 * Stands in for the phone's virtual machine where a library asks which one it runs on: Retrofit
 * picks its platform by the VM's name, and on the phone ("Dalvik") it answers enqueued calls on the
 * main thread. Under Robolectric the JVM's name would make it answer on OkHttp's threads, so before
 * each test's application is created this lets Retrofit (loaded anew per sandbox) see the phone's
 * name once; everything else keeps the JVM's. Registered in
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class PhoneVm implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String jvm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, PhoneVm.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", jvm);
        }
    }
}
