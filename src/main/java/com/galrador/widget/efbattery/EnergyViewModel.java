package com.galrador.widget.efbattery;

import androidx.lifecycle.ViewModel;

/**
 * The view model variable of the energy header layout (moble_energy_head_layout); the layout binds no
 * expression to it, so it only carries the screen's state holder type.
 */
public class EnergyViewModel extends ViewModel {
}
