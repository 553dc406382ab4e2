/*
 * Holds a product count plus three lists of entries: brands, classes and specs, each built from a
 * nested bean type declared below. Each SpecBean holds its own list of SpeValuesBean entries, so
 * the data nests as Screen, then SpecBean, then SpeValuesBean. BrandBean and SpeValuesBean each
 * carry a choose flag alongside their data fields, which callers can flip one entry at a time. No
 * method computes or validates anything. Every list field stays null until its setter is called.
 */
package com.bravavex.beans;

import java.util.List;

public class Screen {

    /**
     * A primitive int, so an instance whose count was never set reports 0 rather than null.
     */
    private int proCount;

    /**
     * ListClass, Spec and Brand start null. Each getter returns the very list reference that was
     * set, so changes made through it are visible here too.
     */
    private List<ListClassBean> ListClass;
    private List<SpecBean> Spec;

    public int getProCount() {
        return proCount;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    /**
     * The Brand accessors come before the Brand field, which is declared further down; Java
     * resolves fields regardless of declaration order.
     */
    public List<BrandBean> getBrand() {
        return Brand;
    }

    public void setBrand(List<BrandBean> Brand) {
        this.Brand = Brand;
    }

    private List<BrandBean> Brand;

    public List<ListClassBean> getListClass() {
        return ListClass;
    }

    public void setListClass(List<ListClassBean> ListClass) {
        this.ListClass = ListClass;
    }

    public List<SpecBean> getSpec() {
        return Spec;
    }

    public void setSpec(List<SpecBean> Spec) {
        this.Spec = Spec;
    }



    /**
     * One brand entry: an id, name, image string, sort key and two state flags, plus a separate
     * isChoose selection flag.
     */
    public static class BrandBean {

        private String id;
        private String Name;
        private String Img;
        private int Sort;
        private boolean BrandState;
        private boolean IsDel;

        /**
         * Primitive boolean, so a new BrandBean starts unchosen (false) without any initialiser.
         */
        private boolean isChoose;

        /**
         * The accessor pair isChoose/setChoose makes bean tooling see a property called choose,
         * not isChoose.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public boolean isBrandState() {
            return BrandState;
        }

        public void setBrandState(boolean BrandState) {
            this.BrandState = BrandState;
        }

        /**
         * The boolean getter prefix is added to a field already named IsDel, giving isIsDel; the
         * same pattern recurs in the other nested beans.
         */
        public boolean isIsDel() {
            return IsDel;
        }

        public void setIsDel(boolean IsDel) {
            this.IsDel = IsDel;
        }

        @Override
        public String toString() {
            // Prints the six data fields but not isChoose, so logged output does not show
            // selection state.
            return "BrandBean{" +
                    "id='" + id + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Img='" + Img + '\'' +
                    ", Sort=" + Sort +
                    ", BrandState=" + BrandState +
                    ", IsDel=" + IsDel +
                    '}';
        }
    }

    /**
     * One class entry with id, name, flags, and int State, Sort and Deep values.
     */
    public static class ListClassBean {

        private String ClassId;
        private String Name;
        /**
         * ParentId, Image and SuperiorIds are typed Object, so they hold whatever was set. Callers
         * must check or cast the type before use.
         */
        private Object ParentId;
        private Object Image;
        private boolean IsLeaf;
        private boolean IsDel;
        private int State;
        private int Sort;
        private int Deep;
        private Object SuperiorIds;
        private boolean IsShow;

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getParentId() {
            return ParentId;
        }

        public void setParentId(Object ParentId) {
            this.ParentId = ParentId;
        }

        public Object getImage() {
            return Image;
        }

        public void setImage(Object Image) {
            this.Image = Image;
        }

        /**
         * Another doubled prefix: the field IsLeaf yields the getter isIsLeaf.
         */
        public boolean isIsLeaf() {
            return IsLeaf;
        }

        public void setIsLeaf(boolean IsLeaf) {
            this.IsLeaf = IsLeaf;
        }

        public boolean isIsDel() {
            return IsDel;
        }

        public void setIsDel(boolean IsDel) {
            this.IsDel = IsDel;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public int getDeep() {
            return Deep;
        }

        public void setDeep(int Deep) {
            this.Deep = Deep;
        }

        public Object getSuperiorIds() {
            return SuperiorIds;
        }

        public void setSuperiorIds(Object SuperiorIds) {
            this.SuperiorIds = SuperiorIds;
        }

        public boolean isIsShow() {
            return IsShow;
        }

        public void setIsShow(boolean IsShow) {
            this.IsShow = IsShow;
        }

        @Override
        public String toString() {
            return "ListClassBean{" +
                    "ClassId='" + ClassId + '\'' +
                    ", Name='" + Name + '\'' +
                    ", ParentId=" + ParentId +
                    ", Image=" + Image +
                    ", IsLeaf=" + IsLeaf +
                    ", IsDel=" + IsDel +
                    ", State=" + State +
                    ", Sort=" + Sort +
                    ", Deep=" + Deep +
                    ", SuperiorIds=" + SuperiorIds +
                    ", IsShow=" + IsShow +
                    '}';
        }
    }

    /**
     * One spec with an id, a name, a select flag and the list of its values.
     */
    public static class SpecBean {
        private String SpecId;
        private String SpecName;
        private boolean IsSelect;
        /**
         * A list of SpeValuesBean here, while SpeValuesBean has its own String field with the same
         * name SpeValues.
         */
        private List<SpeValuesBean> SpeValues;



        public String getSpecId() {
            return SpecId;
        }

        public void setSpecId(String SpecId) {
            this.SpecId = SpecId;
        }

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String SpecName) {
            this.SpecName = SpecName;
        }

        public boolean isIsSelect() {
            return IsSelect;
        }

        public void setIsSelect(boolean IsSelect) {
            this.IsSelect = IsSelect;
        }

        public List<SpeValuesBean> getSpeValues() {
            return SpeValues;
        }

        public void setSpeValues(List<SpeValuesBean> SpeValues) {
            this.SpeValues = SpeValues;
        }

        /**
         * A single value under a spec. Nothing here fills parentId from the enclosing SpecBean, so
         * code that needs the link must set it itself.
         */
        public static class SpeValuesBean {

            private String SpeValueId;
            private String SpeValues;
            /**
             * A boxed Boolean initialised to false, so getChoose returns false on a fresh object
             * but null after setChoose(null). Unboxing that null in a condition throws
             * NullPointerException.
             */
            private Boolean isChoose=false;
            private String parentId;

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * The getter is named getChoose rather than isChoose because the type is Boolean, not
             * boolean.
             */
            public Boolean getChoose() {
                return isChoose;
            }

            public void setChoose(Boolean choose) {
                isChoose = choose;
            }

            public String getSpeValueId() {
                return SpeValueId;
            }

            public void setSpeValueId(String SpeValueId) {
                this.SpeValueId = SpeValueId;
            }

            public String getSpeValues() {
                return SpeValues;
            }

            public void setSpeValues(String SpeValues) {
                this.SpeValues = SpeValues;
            }
        }
    }
}
