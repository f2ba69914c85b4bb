// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();
    String name() default "";
    String version() default "";
    String dependencies() default "";
    boolean useMetadata() default false;
    String certificateFingerprint() default "";

    /**
     * FML's Mod also declares ServerStarted and ServerStopped handler annotations, which this stub
     * leaves out.
     */
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) @interface PreInit {}
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) @interface Init {}
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) @interface PostInit {}
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) @interface ServerStarting {}
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD) @interface ServerStopping {}
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD) @interface Instance { String value() default ""; }
}
