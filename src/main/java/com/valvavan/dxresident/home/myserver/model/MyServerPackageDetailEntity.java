/*
 * Groups three lists that describe one service package: service entries, item detail rows and tag
 * strings. Each list is exposed through a plain getter and setter, and the two row types are
 * nested static classes. The class does no lookups or checks between the lists. Each list is null
 * until set.
 */
package com.valvavan.dxresident.home.myserver.model;

import java.io.Serializable;
import java.util.List;

public class MyServerPackageDetailEntity implements Serializable{

    /**
     * Each ServiceBean pairs a package id and name with a service, a doctor, a time range and two
     * counts.
     */
    private List<ServiceBean> service;

    /**
     * Each row carries a status, an inspection date and item, and a doctor and service name. This
     * class keeps no link between a row and a ServiceBean.
     */
    private List<SerItemDetailBean> serItemDetail;

    /**
     * Plain strings with no parsing. Duplicates and order are kept exactly as set.
     */
    private List<String> evaluTagList;

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public List<SerItemDetailBean> getSerItemDetail() {
        return serItemDetail;
    }

    public void setSerItemDetail(List<SerItemDetailBean> serItemDetail) {
        this.serItemDetail = serItemDetail;
    }

    public List<String> getEvaluTagList() {
        return evaluTagList;
    }

    public void setEvaluTagList(List<String> evaluTagList) {
        this.evaluTagList = evaluTagList;
    }


    /**
     * Declared static and Serializable so it can be created without an outer instance and written
     * out with its parent. Java serialization writes every list element and fails with
     * NotSerializableException on any element that is not serializable.
     */
    public static class SerItemDetailBean implements Serializable{

        private String id;
        private String status;
        private String inspectdate;
        private String servicename;
        private String icpcode;
        private String docname;
        private String icpname;
        private String doccode;
        private String inspectitem;

        public String getIcpcode() {
            return icpcode;
        }

        public void setIcpcode(String icpcode) {
            this.icpcode = icpcode;
        }

        public String getInspectitem() {
            return inspectitem;
        }

        public void setInspectitem(String inspectitem) {
            this.inspectitem = inspectitem;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getStatus() {
            return status;
        }
        public void setStatus(String status) {
            this.status = status;
        }
        public String getInspectdate() {
            return inspectdate;
        }
        public void setInspectdate(String inspectdate) {
            this.inspectdate = inspectdate;
        }
        public String getIcpname() {
            return icpname;
        }
        public void setIcpname(String icpname) {
            this.icpname = icpname;
        }
        public String getServicename() {
            return servicename;
        }
        public void setServicename(String servicename) {
            this.servicename = servicename;
        }
        public String getDocname() {
            return docname;
        }
        public void setDocname(String docname) {
            this.docname = docname;
        }
        public String getDoccode() {
            return doccode;
        }
        public void setDoccode(String doccode) {
            this.doccode = doccode;
        }
    }
    /**
     * Like SerItemDetailBean, it is static and Serializable so that the whole package detail can
     * be serialized, including the service list.
     */
    public static class ServiceBean implements Serializable{

        private String regid;
        private String servicepackid;
        /**
         * start_time and end_time are kept as strings. This class neither parses nor orders them.
         */
        private String start_time;
        private String end_time;
        private String servicepackname;
        private String servicename;
        private String docname;
        /**
         * sumnumber and finishnumber are ints, so they read 0 when never set, and nothing here
         * keeps finishnumber at or below sumnumber.
         */
        private int sumnumber;
        private String serviceid;
        private int finishnumber;

        public String getRegid() {
            return regid;
        }

        public void setRegid(String regid) {
            this.regid = regid;
        }

        public String getServicepackid() {
            return servicepackid;
        }

        public void setServicepackid(String servicepackid) {
            this.servicepackid = servicepackid;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getServicepackname() {
            return servicepackname;
        }

        public void setServicepackname(String servicepackname) {
            this.servicepackname = servicepackname;
        }

        public String getServicename() {
            return servicename;
        }

        public void setServicename(String servicename) {
            this.servicename = servicename;
        }

        public String getDocname() {
            return docname;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }

        public int getSumnumber() {
            return sumnumber;
        }

        public void setSumnumber(int sumnumber) {
            this.sumnumber = sumnumber;
        }

        public String getServiceid() {
            return serviceid;
        }

        public void setServiceid(String serviceid) {
            this.serviceid = serviceid;
        }

        public int getFinishnumber() {
            return finishnumber;
        }

        public void setFinishnumber(int finishnumber) {
            this.finishnumber = finishnumber;
        }
    }
}
