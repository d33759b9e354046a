/*
 * Models a store lookup in two forms: near is a flat list of nearby stores, and list nests stores
 * by city and district. To reach a store in the second form, walk getList(), then getCities(),
 * getDistricts() and getStores(), for example
 * getData().getList().get(0).getCities().get(0).getDistricts().get(0).getStores().get(0). Any
 * level may be null or empty. Only StoresBean is Serializable and has setters.
 */
package com.eltavex.haoxiangjia.model.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 查询到的店铺（附近店铺及按城市、区域分组的店铺）
 */

public class GeStorePositionInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NearBean> near;
        private List<ListBean> list;

        public List<NearBean> getNear() {
            return near;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same fields as StoresBean minus longitude and latitude, but it is a separate
         * type, so it cannot be used where a StoresBean is expected.
         */
        public static class NearBean {

            private String id;
            private String name;
            private String city;
            private String district;
            private String detail;
            /**
             * A double as delivered; this class fixes no unit for it.
             */
            private double distance;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getDetail() {
                return detail;
            }

            public double getDistance() {
                return distance;
            }
        }

        public static class ListBean {

            /**
             * Holds the cities of one group; ListBean carries only this list and no name.
             */
            private List<CitiesBean> cities;

            public List<CitiesBean> getCities() {
                return cities;
            }

            public static class CitiesBean {

                private List<DistrictsBean> districts;

                public List<DistrictsBean> getDistricts() {
                    return districts;
                }

                public static class DistrictsBean {

                    /**
                     * The district's name. Cities carry no name here, only their districts.
                     */
                    private String name;
                    private List<StoresBean> stores;

                    public String getName() {
                        return name;
                    }

                    public List<StoresBean> getStores() {
                        return stores;
                    }

                    /**
                     * Serializable on its own, since its fields are strings and doubles, so a
                     * single store can be serialized without the surrounding lists.
                     */
                    public static class StoresBean implements Serializable {

                        private String id;
                        private String name;
                        private String city;
                        private String district;
                        private String detail;
                        private double distance;
                        private double longitude;
                        private double latitude;

                        public String getId() {
                            return id;
                        }

                        /**
                         * The setters cover id, name, city, district and detail, which is enough
                         * to copy those fields over from a NearBean. Distance, longitude and
                         * latitude have no setter and stay 0 in a store built that way.
                         */
                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getCity() {
                            return city;
                        }

                        public void setCity(String city) {
                            this.city = city;
                        }

                        public String getDistrict() {
                            return district;
                        }

                        public void setDistrict(String district) {
                            this.district = district;
                        }

                        public String getDetail() {
                            return detail;
                        }

                        public void setDetail(String detail) {
                            this.detail = detail;
                        }

                        public double getDistance() {
                            return distance;
                        }

                        /**
                         * Longitude and latitude are 0 when the fields were not filled. Since 0 is
                         * also a real coordinate, 0 alone does not mean missing.
                         */
                        public double getLongitude() {
                            return longitude;
                        }

                        public double getLatitude() {
                            return latitude;
                        }
                    }
                }
            }
        }
    }
}
