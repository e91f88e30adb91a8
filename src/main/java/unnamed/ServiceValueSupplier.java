/*
 * Returns one value, chosen by a fixed selector, each time invoke runs. Selectors 0 to 2 give long
 * values boxed as Long, 3 to 10 and 17 to 28 come from static accessors, 11 to 15 return shared
 * singletons, and 16 builds a serial descriptor for kotlin.Unit. Any other selector, including a
 * negative one, falls to the default accessor.
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.data.repository.AccelerometerRepository;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceValueSupplier implements Invokable0 {
    /**
     * Fixed at construction, it picks the branch that invoke takes on every call.
     */
    public final int selector;

    public ServiceValueSupplier(int i) {
        this.selector = i;
    }

    /**
     * The config argument is ignored; this always selects the kotlin.Unit descriptor branch.
     */
    public ServiceValueSupplier(SdkConfig sdkConfig) {
        this.selector = 16;
    }

    @Override
    public final Object invoke() {
        long a;
        switch (selector) {
            // Cases 0 to 2 only set the long and break, so they reach the boxing at the end; every
            // other case returns directly.
            case 0:
                a = AccelerometerRepository.a();
                break;
            case 1:
                a = AppForegroundDurationObserver.a();
                break;
            case 2:
                a = AppForegroundDurationObserver.b();
                break;
            case 3:
                return HandleInvocationsFromAdViewer.H();
            case 4:
                return HandleInvocationsFromAdViewer.m();
            case 5:
                return HandleInvocationsFromAdViewer.j();
            case 6:
                return HandleInvocationsFromAdViewer.p();
            case 7:
                return HandleInvocationsFromAdViewer.g();
            case 8:
                return HandleInvocationsFromAdViewer.N();
            case 9:
                return HandleInvocationsFromAdViewer.y();
            case 10:
                return HandleInvocationsFromAdViewer.r();
            case 11:
                return AdSizeType.INSTANCE;
            case 12:
                return AdFormatType.INSTANCE;
            case 13:
                return AdPlacementType.INSTANCE;
            case 14:
                return AdRequestType.INSTANCE;
            case 15:
                return AdLoadType.INSTANCE;
            case 16:
                // Builds the descriptor of the "kotlin.Unit" object
                DescriptorKind kind = DescriptorKind.OBJECT;
                DescriptorImpl descriptorImpl = null;
                Descriptor[] typeParameters = new Descriptor[0];
                // The name is a non-blank literal and the kind is OBJECT rather than CLASS, so
                // neither failure branch runs. A new descriptor is built on every call, with no
                // type parameters and the element count of a builder to which this code adds
                // nothing.
                boolean blank = Strings.isBlank("kotlin.Unit");
                if (blank) {
                    Requirements.fail("Blank serial names are prohibited");
                } else {
                    if (kind != DescriptorKind.CLASS ? false : true) {
                        Requirements.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    } else {
                        SerialBuilder serialBuilder = new SerialBuilder("kotlin.Unit");
                        descriptorImpl = new DescriptorImpl("kotlin.Unit", kind, serialBuilder.elementNames.size(), ListUtils.toList(typeParameters), serialBuilder);
                    }
                }
                return descriptorImpl;
            case 17:
                return ServiceProvider.e3();
            case 18:
                return ServiceProvider.o0();
            case 19:
                return ServiceProvider.U0();
            case 20:
                return ServiceProvider.Q1();
            case 21:
                return ServiceProvider.b1();
            case 22:
                return ServiceProvider.k0();
            case 23:
                return ServiceProvider.F1();
            case 24:
                return ServiceProvider.m();
            case 25:
                return ServiceProvider.S1();
            case 26:
                return ServiceProvider.s3();
            case 27:
                return ServiceProvider.p();
            case 28:
                return ServiceProvider.i0();
            default:
                return ServiceProvider.g0();
        }
        return Long.valueOf(a);
    }
}
