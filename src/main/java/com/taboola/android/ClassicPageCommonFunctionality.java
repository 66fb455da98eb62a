/*
 * Forwards fetch, refresh and reset requests for a generic TBLUnit to the matching concrete unit
 * type, TBLClassicUnit or TBLMetaClassicUnit. Refresh first sets the unit's view id, either a
 * newly generated one or the one supplied, and then refreshes. A unit of any other type is
 * silently ignored by all three calls.
 */
package com.taboola.android;

public class ClassicPageCommonFunctionality extends ClassicPageCommonFunctionalityBase {

    /**
     * Takes a TBLMetaClassicUnit but is also passed TBLClassicUnit instances, so TBLClassicUnit is
     * assignable to it. When isToGenerateNewViewId is true, the viewId argument is ignored.
     */
    private void setViewIdToUnit(TBLMetaClassicUnit unit, boolean isToGenerateNewViewId, String viewId) {
        String tmpViewId = "";
        if (isToGenerateNewViewId) {
            tmpViewId = this.generateViewId();
        } else {
            tmpViewId = viewId;
        }
        unit.setViewId(tmpViewId);
    }

    @Override
    public void callFetchContentOnUnit(TBLUnit unit) {
        // Units that match neither type get no fetch and no error.
        if (unit instanceof TBLClassicUnit) {
            ((TBLClassicUnit) unit).fetchContent();
        } else if (unit instanceof TBLMetaClassicUnit) {
            ((TBLMetaClassicUnit) unit).fetchContent();
        }
    }

    @Override
    public void callRefreshOnUnit(TBLUnit unit, boolean isToGenerateNewViewId, String viewId) {
        // TBLClassicUnit is tested first. Because it is also a TBLMetaClassicUnit, reversing the
        // checks would send it into the second branch.
        if (unit instanceof TBLClassicUnit) {
            TBLClassicUnit classicUnit = (TBLClassicUnit) unit;
            // The view id is set before refresh(true) so that the refresh runs with the new id.
            setViewIdToUnit(classicUnit, isToGenerateNewViewId, viewId);
            classicUnit.refresh(true);
        } else if (unit instanceof TBLMetaClassicUnit) {
            TBLMetaClassicUnit metaClassicUnit = (TBLMetaClassicUnit) unit;
            setViewIdToUnit(metaClassicUnit, isToGenerateNewViewId, viewId);
            metaClassicUnit.refresh(true);
        }
    }

    @Override
    public void callResetOnUnit(TBLUnit unit) {
        // Reset follows the same type dispatch as fetch, and other unit types are ignored.
        if (unit instanceof TBLClassicUnit) {
            ((TBLClassicUnit) unit).reset();
        } else if (unit instanceof TBLMetaClassicUnit) {
            ((TBLMetaClassicUnit) unit).reset();
        }
    }
}
