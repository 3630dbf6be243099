package com.galrador.common.bean.device.smartpanel;

import java.util.List;

/**
 * The smart panel's heartbeat report (Gson, field names as the device sends them): its status
 * holds the grid state (grid_sta, 1 connected) and one energy_info entry per backup slot, each
 * with its output and grid-recharge flags (1 on).
 */
public class BcHeartbeatBean {

    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class StatusBean {

        private HeartbeatBean heartbeat;

        public HeartbeatBean getHeartbeat() {
            return heartbeat;
        }

        public static class HeartbeatBean {

            private int grid_sta;

            private List<EnergyInfoBean> energy_info;

            public int getGrid_sta() {
                return grid_sta;
            }

            public List<EnergyInfoBean> getEnergy_info() {
                return energy_info;
            }

            public static class EnergyInfoBean {

                private StateBean state;

                public StateBean getState() {
                    return state;
                }

                public void setState(StateBean state) {
                    this.state = state;
                }

                public static class StateBean {

                    private int is_power_output;

                    private int is_grid_recharge;

                    public int getIs_power_output() {
                        return is_power_output;
                    }

                    public int getIs_grid_recharge() {
                        return is_grid_recharge;
                    }
                }
            }
        }
    }
}
