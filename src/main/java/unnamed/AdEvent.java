// A piece of the bundled Yandex ads SDK, written from its callers: an ad event handed to yads.i75 by DispatchRunnable4 (kind 24); its callers read no member of it.
package unnamed;

public interface AdEvent {
}
